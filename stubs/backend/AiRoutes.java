/*
 * Stand-in for the AI invoice-reading service (an outside model that can't be had here): a plain
 * reader, no model. It stores each uploaded invoice file under an id; "reading" takes the figures
 * from the stored files, which must hold a machine-readable invoice (a JSON object: companyName,
 * month "yyyy-MM", the kWh of the four periods jianPeriod/gaoPeriod/pingPeriod/guPeriod, the fee
 * items basicPrice, marketPrice, pfAdjustmentPrice, govFund, lineLossPrice, transmissionPrice, and
 * the prices purchasePriceR/D/F, retailPriceR/F/D); any other file is not readable. The card
 * adds up the batch and derives its summary and suggestions from the shares.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;

class AiRoutes {

    static final String[] PERIODS = {"jianPeriod", "gaoPeriod", "pingPeriod", "guPeriod"};
    static final String[] FEES = {"basicPrice", "marketPrice", "pfAdjustmentPrice", "govFund", "lineLossPrice", "transmissionPrice"};
    static final String[] PRICES = {"purchasePriceR", "purchasePriceD", "purchasePriceF", "retailPriceR", "retailPriceF", "retailPriceD"};

    static void register(Backend backend) {
        backend.route("POST", "/ai/file/upload", request -> {
            JSONObject row = new JSONObject();
            row.put("userId", request.user().get("userId"));
            row.put("name", request.query.get("name"));
            row.put("type", request.query.get("type"));
            row.put("text", new String(request.raw, StandardCharsets.UTF_8));
            JSONObject data = new JSONObject();
            data.put("id", String.valueOf(backend.store.insert("ai_files", row).get("id")));
            return data;
        });
        backend.route("POST", "/ai/invoice/parse", request -> {
            JSONObject merged = new JSONObject();
            for (Object fileId : request.body.getJSONArray("fileIds")) {
                JSONObject invoice = read(backend.store.first("ai_files", "id", fileId));
                merged.putIfAbsent("companyName", invoice.getString("companyName"));
                if (merged.getString("month") == null || invoice.getString("month").compareTo(merged.getString("month")) > 0) {
                    merged.put("month", invoice.getString("month"));
                }
                for (String key : PERIODS) {
                    merged.put(key, sum(merged, invoice, key));
                }
                for (String key : FEES) {
                    merged.put(key, sum(merged, invoice, key));
                }
                for (String key : PRICES) {
                    merged.putIfAbsent(key, invoice.get(key));
                }
            }
            JSONObject row = new JSONObject();
            row.put("userId", request.user().get("userId"));
            row.put("urls", request.body.getJSONArray("urls"));
            row.put("invoice", merged);
            return backend.store.insert("ai_analyses", row).getIntValue("id");
        });
        backend.route("GET", "/ai/invoice/quote", request -> {
            JSONObject row = backend.store.first("ai_analyses", "id", request.param("id"));
            if (row == null) {
                throw new Backend.Failure(404, "分析不存在");
            }
            return card(row.getJSONObject("invoice"));
        });
    }

    private static JSONObject read(JSONObject file) {
        try {
            JSONObject invoice = JSON.parseObject(file.getString("text"));
            if (invoice.getString("companyName") != null && invoice.getString("month") != null) {
                return invoice;
            }
        } catch (RuntimeException e) {
            // not a readable invoice
        }
        throw new Backend.Failure(500, "发票无法识别：" + (file == null ? "文件不存在" : file.getString("name")));
    }

    private static BigDecimal sum(JSONObject merged, JSONObject invoice, String key) {
        BigDecimal value = invoice.getBigDecimal(key);
        BigDecimal total = merged.getBigDecimal(key);
        return (total == null ? BigDecimal.ZERO : total).add(value == null ? BigDecimal.ZERO : value);
    }

    private static JSONObject card(JSONObject invoice) {
        JSONObject card = (JSONObject) invoice.clone();
        double kwh = 0;
        for (String key : PERIODS) {
            kwh += invoice.getDoubleValue(key);
        }
        BigDecimal total = BigDecimal.ZERO;
        for (String key : FEES) {
            total = total.add(invoice.getBigDecimal(key));
        }
        double peakShare = kwh == 0 ? 0 : (invoice.getDoubleValue("jianPeriod") + invoice.getDoubleValue("gaoPeriod")) / kwh;
        double valleyShare = kwh == 0 ? 0 : invoice.getDoubleValue("guPeriod") / kwh;
        card.put("currentElectricity", BigDecimal.valueOf(kwh).stripTrailingZeros().toPlainString());
        card.put("totalPrice", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
        card.put("summary", String.format("%s电费%s元，用电%s千瓦时，度电均价%s元；尖峰时段用电占%.1f%%，低谷时段占%.1f%%。",
                invoice.getString("month"), card.get("totalPrice"), card.get("currentElectricity"),
                kwh == 0 ? "0" : total.divide(BigDecimal.valueOf(kwh), 4, RoundingMode.HALF_UP).toPlainString(),
                peakShare * 100, valleyShare * 100));
        JSONArray suggestions = new JSONArray();
        if (peakShare > 0.4) {
            suggestions.add("尖峰时段用电占比较高，建议将可调节负荷转移到平谷时段");
        }
        if (valleyShare < 0.2) {
            suggestions.add("低谷时段用电较少，可在低谷时段安排生产或蓄能");
        }
        if (total.signum() > 0 && invoice.getBigDecimal("lineLossPrice").doubleValue() / total.doubleValue() > 0.03) {
            suggestions.add("线损电费占比偏高，建议检查计量点与线路损耗");
        }
        suggestions.add("参与市场化购电，可获得更优的购电价格");
        card.put("suggestionList", suggestions);
        return card;
    }
}

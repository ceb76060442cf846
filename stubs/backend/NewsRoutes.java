/*
 * Stand-in for the app's server: the news records (seeded from seed/news.json), newest first, a
 * page at a time.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class NewsRoutes {

    static void register(Backend backend) {
        backend.route("GET", "/news/list", request -> {
            int index = Integer.parseInt(request.query.getOrDefault("index", "1"));
            int pageSize = Integer.parseInt(request.query.getOrDefault("pageSize", "10"));
            List<Object> news = new ArrayList<>(backend.store.table("news"));
            news.sort(Comparator.comparing(row -> ((JSONObject) row).getString("createTime")).reversed());
            int from = Math.min((index - 1) * pageSize, news.size());
            JSONObject data = new JSONObject();
            data.put("records", new JSONArray(news.subList(from, Math.min(from + pageSize, news.size()))));
            data.put("total", news.size());
            return data;
        });
    }
}

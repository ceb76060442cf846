/*
 * Nests the address parts of a reverse geocoding answer two levels deep, from GeocodeBean to
 * ResultBean to AddressComponentBean, and toString flattens them into one line.
 */
package com.cyvatro.ydg.data;

/**
 * A reverse geocoding answer: the address parts of a point.
 */
public class GeocodeBean {

    private ResultBean result;

    public ResultBean getResult() { return result; }
    public void setResult(ResultBean result) { this.result = result; }

    @Override
    public String toString() {
        // If either level is missing, this yields the bare GeocodeBean{}. Otherwise the four parts
        // are joined with no separator, and a null part prints as null, so province A, city B, no
        // county and road C give GeocodeBean{ABnullC}.
        return result == null || result.addressComponent == null ? "GeocodeBean{}" : "GeocodeBean{" + result.addressComponent.province
                + result.addressComponent.city + result.addressComponent.county + result.addressComponent.road + "}";
    }

    public static class ResultBean {
        private AddressComponentBean addressComponent;

        public AddressComponentBean getAddressComponent() { return addressComponent; }
        public void setAddressComponent(AddressComponentBean addressComponent) { this.addressComponent = addressComponent; }
    }

    public static class AddressComponentBean {
        private String province;
        private String city;
        private String county;
        private String road;

        public String getProvince() { return province; }
        public void setProvince(String province) { this.province = province; }
        public String getCity() { return city; }
        public void setCity(String city) { this.city = city; }
        public String getCounty() { return county; }
        public void setCounty(String county) { this.county = county; }
        public String getRoad() { return road; }
        public void setRoad(String road) { this.road = road; }
    }
}

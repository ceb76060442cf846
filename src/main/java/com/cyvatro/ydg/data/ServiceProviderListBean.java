package com.cyvatro.ydg.data;

/**
 * A service-provider type: a demand-hall tab and a publish type.
 */
public class ServiceProviderListBean {

    private int id;
    private String serviceProvider;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getServiceProvider() { return serviceProvider; }
    public void setServiceProvider(String serviceProvider) { this.serviceProvider = serviceProvider; }
}

package com.cyvatro.ydg.event;

/**
 * Posted when the user picks another enterprise (customer) for the home energy panel.
 */
public class EnergyEvent {

    private final String customerName;
    private final Integer customerId;

    public EnergyEvent(String customerName, Integer customerId) {
        this.customerName = customerName;
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public Integer getCustomerId() {
        return customerId;
    }
}

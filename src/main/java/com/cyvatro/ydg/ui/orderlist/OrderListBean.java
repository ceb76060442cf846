/*
 * Holds one page of orders as parsed from a reply. The page wraps a list of records, and each
 * record carries the order's ids, type, status, address, amounts, booking times, contact and quote
 * lines. Only the quote lines can be written to and read from an Android Parcel, so a list of them
 * can travel in an Intent; the records cannot.
 */
package com.cyvatro.ydg.ui.orderlist;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of orders.
 */
public class OrderListBean {

    /**
     * Null until set; the getter returns this same list.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() { return records; }
    public void setRecords(List<RecordsBean> records) { this.records = records; }

    /**
     * One order: plain fields with getters and setters, and no checks on any value.
     */
    public static class RecordsBean {
        private int id;
        private String orderId;
        private String orderCode;
        /** 1 file job info, 2 construction photos, 3 fault handling. */
        private int orderType;
        /**
         * Display text sent beside the numeric orderType; nothing here keeps the two consistent.
         */
        private String orderTypeName;
        private String subTypeName;
        private String orderStatus;
        private String address;
        /**
         * The final amount is a double while the contract amount is kept as text, so the two are
         * read and formatted differently.
         */
        private double finalAmount;
        private String contractAmount;
        /**
         * The getter isUploadContract returns this int as it is, not a boolean.
         */
        private int uploadContract;
        /**
         * Start and end of the booking are kept as received strings; nothing here parses or
         * compares them.
         */
        private String appointTime;
        private String appointTimeEnd;
        private String enterpriseName;
        private String contactPhone;
        private int serviceProviderId;
        /**
         * The setter takes an ArrayList, so this field is always an ArrayList or null, though the
         * getter exposes it only as a List.
         */
        private ArrayList<OrderOfferVOBean> orderOfferVOList;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getOrderId() { return orderId; }
        public void setOrderId(String orderId) { this.orderId = orderId; }
        public String getOrderCode() { return orderCode; }
        public void setOrderCode(String orderCode) { this.orderCode = orderCode; }
        public int getOrderType() { return orderType; }
        public void setOrderType(int orderType) { this.orderType = orderType; }
        public String getOrderTypeName() { return orderTypeName; }
        public void setOrderTypeName(String orderTypeName) { this.orderTypeName = orderTypeName; }
        public String getSubTypeName() { return subTypeName; }
        public void setSubTypeName(String subTypeName) { this.subTypeName = subTypeName; }
        public String getOrderStatus() { return orderStatus; }
        public void setOrderStatus(String orderStatus) { this.orderStatus = orderStatus; }
        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
        public double getFinalAmount() { return finalAmount; }
        public void setFinalAmount(double finalAmount) { this.finalAmount = finalAmount; }
        public String getContractAmount() { return contractAmount; }
        public void setContractAmount(String contractAmount) { this.contractAmount = contractAmount; }
        public int isUploadContract() { return uploadContract; }
        public void setUploadContract(int uploadContract) { this.uploadContract = uploadContract; }
        public String getAppointTime() { return appointTime; }
        public void setAppointTime(String appointTime) { this.appointTime = appointTime; }
        public String getAppointTimeEnd() { return appointTimeEnd; }
        public void setAppointTimeEnd(String appointTimeEnd) { this.appointTimeEnd = appointTimeEnd; }
        public String getEnterpriseName() { return enterpriseName; }
        public void setEnterpriseName(String enterpriseName) { this.enterpriseName = enterpriseName; }
        public String getContactPhone() { return contactPhone; }
        public void setContactPhone(String contactPhone) { this.contactPhone = contactPhone; }
        public int getServiceProviderId() { return serviceProviderId; }
        public void setServiceProviderId(int serviceProviderId) { this.serviceProviderId = serviceProviderId; }
        public List<OrderOfferVOBean> getOrderOfferVOList() { return orderOfferVOList; }
        public void setOrderOfferVOList(ArrayList<OrderOfferVOBean> orderOfferVOList) { this.orderOfferVOList = orderOfferVOList; }
    }

    /** One line of a fault-handling quote. */
    public static class OrderOfferVOBean implements Parcelable {
        private String name;
        private String price;

        /**
         * An empty constructor for building a line through the setters; the Parcel constructor
         * below is for unparcelling.
         */
        public OrderOfferVOBean() {
        }

        /**
         * Reads name, then price, in the exact order writeToParcel writes them; swapping either
         * side would put each value in the other field.
         */
        protected OrderOfferVOBean(Parcel in) {
            name = in.readString();
            price = in.readString();
        }

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getPrice() { return price; }
        public void setPrice(String price) { this.price = price; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(price);
        }

        @Override
        public int describeContents() {
            // 0 because no file descriptors are written.
            return 0;
        }

        /**
         * Required by Parcelable to rebuild instances, for example from
         * getParcelableArrayListExtra; newArray sizes the typed array.
         */
        public static final Creator<OrderOfferVOBean> CREATOR = new Creator<OrderOfferVOBean>() {
            @Override
            public OrderOfferVOBean createFromParcel(Parcel in) {
                return new OrderOfferVOBean(in);
            }

            @Override
            public OrderOfferVOBean[] newArray(int size) {
                return new OrderOfferVOBean[size];
            }
        };
    }
}

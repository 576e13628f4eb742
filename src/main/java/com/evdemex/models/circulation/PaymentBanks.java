/*
 * Bank entry of an id and a bank label, both Strings, read and written without checks.
 */
package com.evdemex.models.circulation;

public class PaymentBanks {
    private String bank;
    private String id;

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

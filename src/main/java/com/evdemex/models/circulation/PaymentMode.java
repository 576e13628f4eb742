/*
 * Payment mode entry of an id and a mode label, both Strings, with unchecked accessors.
 */
package com.evdemex.models.circulation;

public class PaymentMode {
    private String id;
    private String mode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}

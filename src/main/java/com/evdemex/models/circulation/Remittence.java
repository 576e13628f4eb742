/*
 * Record of 25 String fields with a getter and setter for each, storing values as given. Amounts,
 * coordinates and dates are text. Coded values sit beside separate display names, such as
 * payment_mode with payment_mode_dname and payment_bank with bank_dname, and the class never
 * derives one from the other.
 */
package com.evdemex.models.circulation;

public class Remittence {
    /**
     * Kept as text, so no rounding happens here. Parsing "1500.50" with Double.parseDouble gives
     * 1500.5, while new BigDecimal("1500.50") keeps both decimals.
     */
    private String amount;
    private String bank_dname;
    /**
     * A display name with no matching code field in this class.
     */
    private String collection_type_dname;
    /**
     * Held as one string; this class neither splits nor joins it.
     */
    private String comma_ids;
    private String created_by;
    /**
     * Separate from created_on; setting one leaves the other unchanged.
     */
    private String created_date;
    private String created_on;
    private String display_name;
    private String empid;
    private String id;
    /**
     * image_path and img are stored independently; neither setter touches the other.
     */
    private String image_path;
    private String img;
    private String lat;
    private String lng;
    private String offline_type;
    /**
     * Set independently of bank_dname; nothing here looks one up from the other.
     */
    private String payment_bank;
    private String payment_mode;
    private String payment_mode_dname;
    /**
     * Text, so leading zeros in a receipt or cheque number survive.
     */
    private String receipt_chequeno;
    /**
     * Distinct from id; both are Strings and neither is generated here.
     */
    private String record_id;
    private String remarks;
    private String updated_by;
    /**
     * A second coordinate pair, independent of lat and lng, and likewise text that callers must
     * parse.
     */
    private String updated_lat;
    private String updated_lng;
    private String updated_on;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBank_dname() {
        return bank_dname;
    }

    public void setBank_dname(String bank_dname) {
        this.bank_dname = bank_dname;
    }

    public String getCollection_type_dname() {
        return collection_type_dname;
    }

    public void setCollection_type_dname(String collection_type_dname) {
        this.collection_type_dname = collection_type_dname;
    }

    public String getComma_ids() {
        return comma_ids;
    }

    public void setComma_ids(String comma_ids) {
        this.comma_ids = comma_ids;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getCreated_on() {
        return created_on;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getEmpid() {
        return empid;
    }

    public void setEmpid(String empid) {
        this.empid = empid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getOffline_type() {
        return offline_type;
    }

    public void setOffline_type(String offline_type) {
        this.offline_type = offline_type;
    }

    public String getPayment_bank() {
        return payment_bank;
    }

    public void setPayment_bank(String payment_bank) {
        this.payment_bank = payment_bank;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    public String getPayment_mode_dname() {
        return payment_mode_dname;
    }

    public void setPayment_mode_dname(String payment_mode_dname) {
        this.payment_mode_dname = payment_mode_dname;
    }

    public String getReceipt_chequeno() {
        return receipt_chequeno;
    }

    public void setReceipt_chequeno(String receipt_chequeno) {
        this.receipt_chequeno = receipt_chequeno;
    }

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getUpdated_by() {
        return updated_by;
    }

    public void setUpdated_by(String updated_by) {
        this.updated_by = updated_by;
    }

    public String getUpdated_lat() {
        return updated_lat;
    }

    public void setUpdated_lat(String updated_lat) {
        this.updated_lat = updated_lat;
    }

    public String getUpdated_lng() {
        return updated_lng;
    }

    public void setUpdated_lng(String updated_lng) {
        this.updated_lng = updated_lng;
    }

    public String getUpdated_on() {
        return updated_on;
    }

    public void setUpdated_on(String updated_on) {
        this.updated_on = updated_on;
    }
}

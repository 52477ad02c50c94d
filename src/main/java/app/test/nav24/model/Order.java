/*
 * Carries one order's id, URL, status, price, date, refill_button and request_cancle flag as
 * public fields. The constructor copies each argument in order, and price and date are kept as
 * plain strings with no parsing.
 */
package app.test.nav24.model;

public class Order {

    public int order_id;
    public String url;
    public String status;
    public String price;
    public String date;
    public String refill_button;
    public boolean request_cancle;

    public Order(int order_id, String url, String status, String price, String date, String refill_button, boolean request_cancle) {
        this.order_id = order_id;
        this.url = url;
        this.status = status;
        this.price = price;
        this.date = date;
        this.refill_button = refill_button;
        this.request_cancle = request_cancle;
    }
}

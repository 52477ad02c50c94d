/*
 * Holds one service's two ids, price as a double, name, min and max values, type, refill as an int
 * and selling type. The constructor copies each argument into the public field of the same name
 * without any checks.
 */
package app.test.nav24.model;

public class Service  {
    public int id;
    public int service_id;
    public double price;
    public String service_name;

    public int min;
    public int max;
    public String type;
    public int refill;
    public String selling_type;

    public Service(int id, int service_id, double price, String service_name, int min, int max, String type, int refill, String selling_type) {
        this.id = id;
        this.service_id = service_id;
        this.price = price;
        this.service_name = service_name;
        this.min = min;
        this.max = max;
        this.type = type;
        this.refill = refill;
        this.selling_type = selling_type;
    }
}

/*
 * Holds one transaction's id together with its amount, type, date and balance as strings, each
 * copied from the constructor.
 */
package app.test.nav24.model;

public class Transaction {
    public int id;
    public String amount;
    public String type;
    public String date;
    public String balance;

    public Transaction(int id, String amount, String type, String date,String balance) {
        this.id = id;
        this.amount = amount;
        this.type = type;
        this.date = date;
        this.balance = balance;
    }
}

/*
 * Holds one referral entry's user id, balance, status and expiry, all as strings set once by the
 * constructor. The fields are private and have getters only, so an instance can't change after it
 * is created.
 */
package app.test.nav24.model;

public class ReferralModel {
    private String userId;

    private String balance;

    private String status;

    private String expireIn;

    public ReferralModel(String userId, String balance, String status, String expireIn) {
        this.userId = userId;
        this.balance = balance;
        this.status = status;
        this.expireIn = expireIn;
    }

    // Getters
    public String getUserId() { return userId; }
    public String getBalance() { return balance; }
    public String getStatus() { return status; }
    public String getExpireIn() { return expireIn; }
}

/*
 * Holds fixed string keys as public static final constants so other code can share one name
 * instead of repeating the literal; it has no state and no logic.
 */
package app.test.nav24;

/**
 * Each value is a compile-time constant, so it is copied into calling code at build time, and a
 * changed value reaches callers only when they are recompiled.
 */
public class ApiKeys {
    public static final String WEB_URL = "website_rul";
    public static final String TUTORIAL = "tutorial_api";
    public static final String LOGIN= "login_api";
    public static final String SERVICE_LIST= "service_list_api";
    public static final String SERVICE_DETAIL= "service_detail_api";
    public static final String TRANSACTION_HISTORY= "transaction_history_api";
    public static final String COUPON_ORDER = "coupon_order_api";
    public static final String COUPON = "coupon_api";
    public static final String APPLY_COUPON = "apply_coupon_api";
    /**
     * From here several values drop the _api suffix used above, so don't assume a naming pattern
     * when adding or matching keys.
     */
    public static final String REFILL= "refill";
    public static final String FCM_TOKEN= "fcm_token";
    public static final String NOTIFICATION= "notification";
    public static final String MESSAGE_SEND= "message_send";
    public static final String UPDATE_BALANCE_BTN = "update_balance_btn";
    public static final String UPDATE_BALANCE_URL = "update_balance_url";
    public static final String GET_PROFILE = "get_profile";
    public static final String REQUEST_CANCEL = "request_cancel";
    public static final String BANNER="banner_api";
    public static final String PAYMENT_LIST="payment_list_api";
    public static final String UPDATE_PROFILE="update_profile_api";
    public static final String  MY_REFER= "my_refer_api";
    public static final String  APPLY_REFER= "apply_refer_api";
    public static final String  REFER_EARN= "refer_earn_api";
    public static final String  CREATE_ORDER= "create_order_api";
    public static final String  ORDER_HISTORY= "order_history_api";
    public static final String  CHAT= "chat";
    public static final String  HOME_SERVICE= "home_service_api";
    public static final String NOTIFICATION_RECALL = "notification_recall";

}

/*
 * Holds a payment entry's title, tag, open type and website URL; with no constructor, each starts
 * as null.
 */
package app.test.nav24.model.store;

public class Payment {
    public String title;
    public String tag;
    public String open_type;
    public String website_url;
}

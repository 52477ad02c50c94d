/*
 * Holds one banner's image, skip time and link as passed to the constructor; skip_time is public,
 * so it can be read or changed without getSkipTime.
 */
package app.test.nav24.model;

public class Banner {
    private String image;
    public int skip_time;

    public int getSkipTime() {
        return skip_time;
    }

    String link;

    private int id;




    public Banner(String image, int skip_time, String link) {
        this.image = image;
        this.skip_time = skip_time;
        this.link = link;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}

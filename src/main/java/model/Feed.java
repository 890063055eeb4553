/*
 * A plain data holder for one row of the feeds table.
 */
package model;

public class Feed {
    public int id;
    public String title;
    public String url;
}

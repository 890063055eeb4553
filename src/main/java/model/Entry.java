/*
 * A plain data holder for one row of the entries table.
 */
package model;

public class Entry {
    public int id;
    public String title;
    public String link;
}

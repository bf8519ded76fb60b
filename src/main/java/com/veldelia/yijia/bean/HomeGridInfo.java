package com.veldelia.yijia.bean;

/** One cell of the shop home category grid: name and picture. */
public class HomeGridInfo {
    private String name;
    private String pic;
    /**
     * No setters: name and pic stay as the constructor set them.
     */
    public HomeGridInfo(String name, String pic) { this.name = name; this.pic = pic; }
    public String getName() { return name; }
    public String getPic() { return pic; }
}

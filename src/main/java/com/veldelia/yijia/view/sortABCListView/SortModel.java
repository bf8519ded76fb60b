/*
 * Plain data holder for one row of the letter-sorted list, with only getters and setters and no
 * checks; every field is null until set.
 */
package com.veldelia.yijia.view.sortABCListView;

/**
 * One contact of the letter-sorted list: name, heading letter and its numbers.
 */
public class SortModel {
    private String name;
    private String sortLetters;
    private CitysBean citys;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public CitysBean getCitys() {
        return citys;
    }

    public void setCitys(CitysBean citys) {
        this.citys = citys;
    }

    /**
     * Nested holder reached through getCitys; its single field is the mobile number.
     */
    public static class CitysBean {
        private String mobile;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}

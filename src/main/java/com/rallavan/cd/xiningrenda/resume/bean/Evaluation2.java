/*
 * Pairs a summed score with its year, both kept as unparsed strings that start null until set.
 */
package com.rallavan.cd.xiningrenda.resume.bean;

public class Evaluation2 {
    private String sumscore;
    private String year;

    public String getSumscore() {
        return sumscore;
    }

    public void setSumscore(String sumscore) {
        this.sumscore = sumscore;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}

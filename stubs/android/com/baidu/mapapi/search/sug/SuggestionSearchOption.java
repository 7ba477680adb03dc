// Stand-in for the Baidu map SDK (not served): what to suggest places for.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {

    private String city;
    private String keyword;

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    /**
     * This is ignored here, while the SDK uses it to keep suggestions within the city.
     */
    public SuggestionSearchOption citylimit(Boolean cityLimit) {
        return this;
    }

    String getCity() {
        return city;
    }

    String getKeyword() {
        return keyword;
    }
}

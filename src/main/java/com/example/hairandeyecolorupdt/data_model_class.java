package com.example.hairandeyecolorupdt;

/**
 * One entry of credentials.json's "data": an API name and its link.
 */
public class data_model_class {
    private final String api_key;
    private final String api_ip_link;

    public data_model_class(String api_key, String api_ip_link) {
        this.api_key = api_key;
        this.api_ip_link = api_ip_link;
    }

    public String getApi_key() {
        return api_key;
    }

    public String getApi_ip_link() {
        return api_ip_link;
    }
}

/*
 * Describes one HTTP call: URL, method, a body of type bz, a gzip flag, a retry flag and header
 * name/value pairs. The values are collected through the nested Builder, whose setters each return
 * the builder so calls can be chained. build() hands the builder to the constructor, which copies
 * every field and makes its own copy of the header list, so later changes to the builder's list do
 * not reach the built request.
 */
package unnamed;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class HttpRequest {

    public boolean gzip;
    public String url ;
    public String method;
    public bz body;
    public boolean retryOnFail = false;
    public ArrayList<Pair<String, String>> headers;

    public static class Builder  {
        public String url = "";
        public boolean gzip = false;
        /**
         * Method defaults to POST; useGetMethod is the only setter that changes it, and only to
         * GET.
         */
        public String method = "POST";
        public bz body;
        public boolean retryOnFail = false;
        public  ArrayList<Pair<String, String>> headers = new ArrayList<>();


        public Builder(String url) {

            // A null or empty argument keeps the default empty URL instead of storing null.
            if(url != null && !url.isEmpty()) {
                this.url = url;
            }
        }

        public Builder setRetryOnFail(boolean retryOnFail) {
            this.retryOnFail = retryOnFail;
            return this;
        }

        public Builder setGzip(boolean gzip) {
            this.gzip = gzip;
            return this;
        }

         public Builder setBody(bz body) {
            this.body = body;
            return this;
        }

        public Builder useGetMethod() {
            this.method = "GET";
            return this;
        }


        /**
         * Appends rather than replaces, so repeated calls add up in call order, duplicates
         * included.
         */
        public Builder addHeaders(List<Pair<String, String>> newHeaders) {
            this.headers.addAll(newHeaders);
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }

    }

    public HttpRequest(Builder builder) {
        this.url = builder.url;
        this.gzip = builder.gzip;
        this.method = builder.method;
        this.body = builder.body;
        this.retryOnFail = builder.retryOnFail;
        if(builder.headers != null) {
            this.headers = new ArrayList<>(builder.headers);
        }


    }

    public boolean isGzip() {
        return gzip;
    }

    public String getUrl() {
        return url;
    }

    public bz getBody() {
        return body;
    }

    /**
     * Returns a fresh list on each call, so a caller can edit it without changing this request's
     * headers.
     */
    public ArrayList<Pair<String, String>>  getHeaders() {
        return new ArrayList<>(headers);
    }

    public String getMethod() {
        return method;
    }

    public boolean isRetryOnFail() {
        return retryOnFail;
    }
}

package api.request;

/**
 * One row of ApiRequestCount: how many times the request named url was made this week.
 */
public final class ApiRequestCount {
    public String url;
    public int count;

    public ApiRequestCount(String url, int count) {
        this.url = url;
        this.count = count;
    }
}

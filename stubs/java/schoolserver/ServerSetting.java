package schoolserver;

/**
 * The setting that points the app at a school server: the system property {@code parents.server}
 * (e.g. {@code http://127.0.0.1:8080}). When it is set, every request keeps its path and query and
 * goes to that address instead of the host written in the code; unset, URLs stay as written.
 */
public final class ServerSetting {

    public static final String PROPERTY = "parents.server";

    private ServerSetting() {
    }

    public static String route(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int path = url.indexOf('/', scheme + 3);
        String rest = path < 0 ? "/" : url.substring(path);
        while (rest.startsWith("//")) {
            rest = rest.substring(1);
        }
        return (server.endsWith("/") ? server.substring(0, server.length() - 1) : server) + rest;
    }
}

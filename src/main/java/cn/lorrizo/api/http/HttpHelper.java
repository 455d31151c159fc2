/*
 * Runs HTTP requests on background threads and reports each result through a RequestListener.
 * doGet and the two doPost variants each subclass AsyncRequestRunner only to build the request.
 * run then starts a new thread that creates a fresh HttpsClient, adds headers, logs, executes,
 * reads the body as UTF-8 and calls onComplete or onException. It shuts the client down at the
 * end. generateURIWithQueryString builds every request URL here and also serves other callers.
 * HTTPS connections go through a socket factory that opens TLS sockets and checks the host name
 * against the certificate.
 */
package cn.lorrizo.api.http;

import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.Header;
import org.apache.http.HttpMessage;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URIUtils;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Http帮助类
 * 
 */
public final class HttpHelper {
	
	private static final String TAG = "HttpHelper";
	
	private HttpHelper(){
	}
	
	
	/**
	 * Returns a new client on each call; run shuts it down after its single request.
	 */
	static HttpClient getHttpClient() {
        return new HttpsClient();
    }
	/**
	 * The listener is called on the worker thread, not the UI thread, so a listener that updates
	 * views must post back to the UI thread itself.
	 */
	public static void doGet(final String url, final Bundle header, final Bundle queryParams, final RequestListener listener) {
    	new HttpHelper.AsyncRequestRunner() {
			@Override
			public HttpRequestBase getRequest() throws Exception {
				URI uri = generateURIWithQueryString(url, queryParams);
				HttpGet request = new HttpGet(uri);
				return request;
			}
    	}.run(header, listener);
    }
	
	public static void doPost(final String url, final Bundle header, final Bundle formParams, final RequestListener listener) {
    	new HttpHelper.AsyncRequestRunner() {
			@Override
			public HttpRequestBase getRequest() throws Exception {
				// The form fields go only into the url-encoded UTF-8 body, so the URL is used
				// exactly as routed.
				URI uri = generateURIWithQueryString(url, null);
				HttpPost request = new HttpPost(uri);
				request.setEntity(new UrlEncodedFormEntity(HttpHelper.bundleToNameValuePairs(formParams), "UTF-8"));
				return request;
			}
    	}.run(header, listener);
    }
	
	public static void doPost(final String url, final Bundle header, final String postBody, final RequestListener listener) {
	   	new HttpHelper.AsyncRequestRunner() {
				@Override
				public HttpRequestBase getRequest() throws Exception {
					URI uri = generateURIWithQueryString(url, null);
					HttpPost request = new HttpPost(uri);
					// The body is sent as given. StringEntity marks it as text/plain in UTF-8
					// unless the header Bundle supplies a different Content-Type.
					request.setEntity(new StringEntity(postBody, "UTF-8"));
					return request;
				}
	   	}.run(header, listener);
	}
	
	public static URI generateURIWithQueryString(final String url, final Bundle queryParams){
		try {
			URI uri = new URI(schoolserver.ServerSetting.route(url));
			if(queryParams != null && !queryParams.isEmpty()){
				uri = URIUtils.createURI(uri.getScheme(), uri.getHost(), uri.getPort(), uri.getPath(), URLEncodedUtils.format(bundleToNameValuePairs(queryParams), "UTF-8"), null);
			}
			return uri;
		}catch (Exception ex) {
			Log.e(TAG, ex.getLocalizedMessage(), ex);
			// In doGet and doPost this is thrown inside getRequest, on the worker thread, so it
			// reaches the caller through listener.onException.
			throw new RuntimeException(ex);
		}
	}
	
	private static List<NameValuePair> bundleToNameValuePairs(final Bundle params){
		List<NameValuePair> result = new ArrayList<NameValuePair>();
		if(params != null && !params.isEmpty()){
			Set<String> keySet = params.keySet();
			for(String key : keySet){
				// getString returns null for a value that is not a String, so only String extras
				// are sent with real values.
				result.add(new BasicNameValuePair(key, params.getString(key)));
			}
		}
		return result;
	}
	
	/**
	 * 请求的抽象执行类
	 */
	static abstract class AsyncRequestRunner {
		
		public abstract HttpRequestBase getRequest() throws Exception;
		
		/**
		 * addHeader adds to any headers the request already has instead of replacing them, so one
		 * name can appear twice.
		 */
		final void addHeader(final HttpRequestBase request, final Bundle header){
			if(header != null && !header.isEmpty()){
				Set<String> keySet = header.keySet();
				for(String key : keySet){
					request.addHeader(key, header.getString(key));
				}
			}
		}
		
		public void run(final Bundle header, final RequestListener listener) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					// response stays null when the reply has no entity, and onComplete then
					// receives null.
					String response = null;
					HttpClient client = null;
					
					try {
						client = HttpHelper.getHttpClient();
						HttpRequestBase request = getRequest();
						addHeader(request, header);
						
						HttpLog.logRequest(request);
						
						HttpResponse httpResponse = client.execute(request);
						StatusLine status = httpResponse.getStatusLine();
						int statusCode = status.getStatusCode();
						
						if(httpResponse.getEntity() != null){
							response = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
						}
						
						HttpLog.logResponse(httpResponse, response);
						
						//请求结束
						listener.onComplete(statusCode, response);
					}catch(Exception ex){
						Log.e(TAG, ex.getLocalizedMessage(), ex);
						// An exception thrown by the listener's own onComplete is also caught
						// here, so onException can follow onComplete for the same request.
						listener.onException(ex);
					}finally{
						if(client != null){
							// This sits in finally, so the connection manager is released on both
							// success and failure.
							client.getConnectionManager().shutdown();
						}
					}
				}
			}).start();
		}
	}
	
	/**
	 * Http请求日志
	 * <p>请求和响应的内容中含有密钥和access_token，不写入日志。</p>
	 * 
	 */
	static class HttpLog {
		
		private HttpLog(){
		}

		static void logRequest(HttpRequestBase request){
			Log.d(TAG, "---------------request--------------");
			Log.d(TAG, "Request-Line:"	+ request.getRequestLine());
			logHeaders(request);
			Log.d(TAG, "URI:" + request.getURI().toString());
			Log.d(TAG, "------------------------------------");
		}

		static void logResponse(HttpResponse response, String responseText){
			Log.d(TAG, "---------------response-------------");
			Log.d(TAG, "Status-Line:" + response.getStatusLine());
			logHeaders(response);
			Log.d(TAG, "------------------------------------");
		}

		private static void logHeaders(HttpMessage httpMessage){
			Header[] headers = httpMessage.getAllHeaders();
			if(headers != null){
				for(Header header : headers){
					Log.d(TAG, "header:" + header.getName() + "=" + header.getValue());
				}
			}
		}
	}
	
	/**
     * https请求客户端
     * 
     */
    private static class HttpsClient extends DefaultHttpClient {
		
		protected ClientConnectionManager createClientConnectionManager() {
			SchemeRegistry registry = new SchemeRegistry();
			// Plain sockets are used for http on port 80 and TLS sockets for https on port 443.
			// SingleClientConnManager holds a single connection, which matches run's one request
			// per client.
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", new MySSLSocketFactory(), 443));
			SingleClientConnManager mgr = new SingleClientConnManager(getParams(), registry);
			return mgr;
		}
		
		@SuppressWarnings("deprecation")
		private static class MySSLSocketFactory implements SocketFactory, LayeredSocketFactory {
			/**
			 * Built lazily by getSSLContext on the first socket, then reused for the life of this
			 * factory instance.
			 */
			private SSLContext sslcontext = null;

			private static SSLContext createEasySSLContext() throws IOException {

				try {
					SSLContext context = SSLContext.getInstance("TLS");
					// 使用系统默认的证书校验
					context.init(null, null, null);
					return context;
				} catch (Exception e) {
					// Wrapped as IOException so the socket methods can declare it; only the
					// message is kept, not the cause.
					throw new IOException(e.getMessage());
				}
			}

			private SSLContext getSSLContext() throws IOException {
				if (this.sslcontext == null) {
					this.sslcontext = createEasySSLContext();
				}
				return this.sslcontext;
			}

			/**
			 * @see org.apache.http.conn.scheme.SocketFactory#connectSocket
			 */
			public Socket connectSocket(Socket sock, String host, int port,
					InetAddress localAddress, int localPort, HttpParams params)
					throws IOException, UnknownHostException,
					ConnectTimeoutException {
				int connTimeout = HttpConnectionParams.getConnectionTimeout(params);
				int soTimeout = HttpConnectionParams.getSoTimeout(params);
				InetSocketAddress remoteAddress = new InetSocketAddress(host, port);
				// Uses the socket the connection manager passes in, or else creates an unconnected
				// one; either way it is cast to SSLSocket.
				SSLSocket sslsock = (SSLSocket) ((sock != null) ? sock : createSocket());

				if((localAddress != null) || (localPort > 0)) {
					// we need to bind explicitly
					if(localPort < 0)
						localPort = 0;  // indicates "any"
					// A negative localPort becomes 0, meaning any free port. A null localAddress
					// with a positive port binds the wildcard address.
					InetSocketAddress isa = new InetSocketAddress(localAddress, localPort);
					sslsock.bind(isa);
				}
				
				// A connection timeout of 0 means wait indefinitely; the read timeout is set only
				// after the connection is made.
				sslsock.connect(remoteAddress, connTimeout);
				sslsock.setSoTimeout(soTimeout);
				verifyHostname(sslsock, host);
				return sslsock;
			}

			private static void verifyHostname(SSLSocket sslsock, String host) throws IOException {
				X509HostnameVerifier verifier = org.apache.http.conn.ssl.SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
				try {
					// verify starts the TLS handshake if it has not run yet, then matches host
					// against the certificate using browser-compatible rules. On a mismatch the
					// socket is closed before the IOException is rethrown.
					verifier.verify(host, sslsock);
				} catch (IOException e) {
					try {
						sslsock.close();
					} catch (Exception ignore) {
					}
					throw e;
				}
			}

			/**
			 * @see org.apache.http.conn.scheme.SocketFactory#createSocket()
			 */
			public Socket createSocket() throws IOException {
				return getSSLContext().getSocketFactory().createSocket();
			}

			/**
			 * @see org.apache.http.conn.scheme.SocketFactory#isSecure
			 */
			public boolean isSecure(Socket socket) throws IllegalArgumentException {
				// Every socket this factory returns is a TLS socket, so it always reports true.
				return true;
			}

			/**
			 * @see org.apache.http.conn.scheme.LayeredSocketFactory#createSocket
			 */
			public Socket createSocket(Socket socket, String host, int port,
					boolean autoClose) throws IOException, UnknownHostException {
				// Layers TLS over an already connected plain socket. autoClose decides whether
				// closing the TLS socket also closes the socket underneath.
				SSLSocket sslsock = (SSLSocket) getSSLContext().getSocketFactory().createSocket(socket, host, port, autoClose);
				verifyHostname(sslsock, host);
				return sslsock;
			}

			// -------------------------------------------------------------------
			// javadoc in org.apache.http.conn.scheme.SocketFactory says :
			// Both Object.equals() and Object.hashCode() must be overridden
			// for the correct operation of some connection managers
			// -------------------------------------------------------------------

			public boolean equals(Object obj) {
				// All instances count as equal because they differ only in the context they build
				// lazily; hashCode matches this by using the class hash.
				return ((obj != null) && obj.getClass().equals(MySSLSocketFactory.class));
			}

			public int hashCode() {
				return MySSLSocketFactory.class.hashCode();
			}
		}
	}
}

/*
 * Builds ExoPlayer HTTP data sources that send a customer token as an Authorization header. The
 * constructors only fix the user agent, listener, timeouts and redirect policy. The token is read
 * from the context each time createDataSourceInternal runs, so setContext must be called before
 * the first data source is made.
 */
package buzz.binge.mobile.screenX.showVideo;

import android.content.Context;

import buzz.binge.mobile.utils.Utility;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

public class CustomDataSourcesFactory extends HttpDataSource.BaseFactory {

    /**
     * Package-visible and assigned only through setContext. It stays null until that call.
     */
    Context context;
    private final String userAgent;
    private final TransferListener listener;
    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;
    private final boolean allowCrossProtocolRedirects;

    public CustomDataSourcesFactory(String userAgent) {
        this(userAgent, (TransferListener)null);
    }

    public CustomDataSourcesFactory(String userAgent, TransferListener listener) {
        // The defaults are 8000 ms for both the connect and read timeouts, with cross-protocol
        // redirects off.
        this(userAgent, listener, 8000, 8000, false);
    }

    public CustomDataSourcesFactory(String userAgent, int connectTimeoutMillis, int readTimeoutMillis, boolean allowCrossProtocolRedirects) {
        this(userAgent, (TransferListener)null, connectTimeoutMillis, readTimeoutMillis, allowCrossProtocolRedirects);
    }

    public CustomDataSourcesFactory(String userAgent, TransferListener listener, int connectTimeoutMillis, int readTimeoutMillis, boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
        this.listener = listener;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }

    @Override
    protected HttpDataSource createDataSourceInternal(HttpDataSource.RequestProperties defaultRequestProperties) {
        DefaultHttpDataSource dds = new DefaultHttpDataSource(this.userAgent, this.connectTimeoutMillis, this.readTimeoutMillis, this.allowCrossProtocolRedirects, defaultRequestProperties);

        // Because the token is read per data source, a token stored after this factory was built
        // is still used by the next source created.
        dds.setRequestProperty("Authorization", Utility.getCustomerTokenFromPrefer(context));

        return dds;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}

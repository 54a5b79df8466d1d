/*
 * Checks from a background thread, started in the constructor, whether a TCP connection to the
 * configured host on port 80 succeeds, and repeats this about every ten seconds. Each result is
 * written to IsInternetReachable and passed to the delegate. Checks run only while a delegate is
 * set, so until then the flag stays false. Other services read the flag directly, and volatile
 * makes the background thread's writes visible to them.
 */
package pro.melvilio.indoorssdk.services;

import android.os.Handler;
import android.os.Looper;

import java.net.InetSocketAddress;
import java.net.Socket;

import pro.melvilio.indoorssdk.core.INCoreConfiguration;

public class INReachability {

  private volatile INReachabilityDelegate delegate;
  private INCoreConfiguration _configuration;
  private Thread monitorThread;
  public volatile boolean IsInternetReachable;


  public void setDelegate(INReachabilityDelegate delegate) {
    this.delegate = delegate;
  }

  public INReachability(INCoreConfiguration configuration) {

    _configuration = configuration;

    IsInternetReachable = false;
    if (monitorThread != null)
      monitorThread.interrupt();

    monitorThread = new Thread(new Runnable() {
      @Override
      public void run() {
        while (true) {
          if (INReachability.this.delegate != null)
          {
            IsInternetReachable = checkConnection(_configuration.getHost(), 80);

            // The delegate is read again because another thread may clear it during the up to
            // ten-second check.
            if (INReachability.this.delegate != null)
              INReachability.this.delegate.onReachabilityUpdated(INReachability.this, IsInternetReachable);

            try {
              Thread.sleep(10000);
            } catch (InterruptedException e) {
              e.printStackTrace();
            }
          }
        }
      }
    });
    monitorThread.start();
  }

  private boolean checkConnection(String hostname, Integer port) {

    Socket socket = null;
    try {
      socket = new Socket();
      // A connection accepted within ten seconds counts as reachable; no data is sent.
      socket.connect(new InetSocketAddress(hostname, port), 10000);
      return true;
    } catch (Exception e1) {
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override
        public void run() {
        }
      });
      return false;
    } finally {
      try {
        if (socket != null)
          socket.close();
      } catch (Exception e) {
        // closing failures are ignored
      }
    }
  }

}

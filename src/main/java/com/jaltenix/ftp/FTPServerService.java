/*
 * Runs an Apache FtpServer inside an Android service. onCreate launches startServer on a new
 * thread, which builds one listener on PORT and one in-memory user whose home is the sync
 * directory. startServer and onDestroy are synchronized and share destroyed and server: a destroy
 * that arrives first prevents the start, and one that arrives later waits for the start to finish
 * and then stops the server. getWifiIp and getPort give the address and port to display, and
 * getWifiIp needs Globals.setContext to have run.
 */
package com.jaltenix.ftp;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;

import com.jaltenix.util.LogUtil;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppConstants;

/**
 * The Wi-Fi sync server: while it runs, a computer can log in over FTP anonymously (the login the
 * 同步 screen shows, R.string.pst_userandpwd) and upload songs into AppConstants.syncLibraryDir.
 * Apache FtpServer does the serving.
 */
public class FTPServerService extends Service {
    static final String TAG = "FTPServerService";
    /**
     * The listening port, also returned by getPort for display.
     */
    static final int PORT = 2121;
    static final String USER = "anonymous";

    private FtpServer server;
    /**
     * Set by onDestroy and checked by startServer under the same lock.
     */
    private boolean destroyed;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Building and starting the server happen off the main thread, so onCreate returns at
        // once.
        new Thread() {
            @Override
            public void run() {
                startServer();
            }
        }.start();
    }

    private synchronized void startServer() {
        if (destroyed) {
            return;
        }
        try {
            File root = new File(AppConstants.syncLibraryDir);
            // Creates the sync directory if it is missing, so the home directory exists before
            // anyone logs in.
            root.mkdirs();
            FtpServerFactory serverFactory = new FtpServerFactory();
            ListenerFactory listenerFactory = new ListenerFactory();
            listenerFactory.setPort(PORT);
            serverFactory.addListener("default", listenerFactory.createListener());

            // No user file: the user is kept in memory only. The server lets "anonymous" log in
            // with any password.
            UserManager userManager = new PropertiesUserManagerFactory().createUserManager();
            BaseUser user = new BaseUser();
            user.setName(USER);
            user.setHomeDirectory(root.getAbsolutePath());
            List<Authority> authorities = new ArrayList<Authority>();
            // A WritePermission without a path lets the user write anywhere under its home
            // directory.
            authorities.add(new WritePermission());
            user.setAuthorities(authorities);
            // Saving the user into the user manager is what registers the account with the server.
            userManager.save(user);
            serverFactory.setUserManager(userManager);

            server = serverFactory.createServer();
            server.start();
            LogUtil.info(TAG, "FTP server listening on port " + PORT);
        } catch (FtpException e) {
            // On FtpException the error is only logged, and the service keeps running without
            // serving.
            LogUtil.error(TAG, "FTP server did not start: " + e);
        }
    }

    @Override
    public synchronized void onDestroy() {
        // Setting the flag first, under the lock, stops a startServer that has not yet taken the
        // lock.
        destroyed = true;
        if (server != null) {
            server.stop();
            server = null;
        }
        super.onDestroy();
    }

    /**
     * The Wi-Fi address of the device, or null when it is not on Wi-Fi.
     */
    public static InetAddress getWifiIp() {
        // Globals.setContext must have been called first, since getContext returns null before
        // that.
        WifiManager wifiManager = (WifiManager) Globals.getContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        // An address of 0 means there is no address, as when Wi-Fi is off or not connected.
        int ip = info == null ? 0 : info.getIpAddress();
        if (ip == 0) {
            return null;
        }
        // The address comes as an int with the first byte lowest.
        byte[] bytes = {(byte) ip, (byte) (ip >> 8), (byte) (ip >> 16), (byte) (ip >> 24)};
        try {
            return InetAddress.getByAddress(bytes);
        } catch (UnknownHostException e) {
            // getByAddress throws only for an illegal length, and four bytes is always a legal
            // length.
            return null;
        }
    }

    public static int getPort() {
        return PORT;
    }
}

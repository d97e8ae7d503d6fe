/*
 * Opens the Synchronous screen from the all-playlists page, but only when the FTP service can
 * obtain a Wi-Fi IP address. Otherwise it shows a short toast asking the user to check the Wi-Fi
 * network.
 */
package com.jaltenix.player;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jaltenix.ftp.FTPServerService;
import com.jaltenix.ftp.Globals;

import java.io.File;

final class FtpServerClickListener implements View.OnClickListener {
    final com.jaltenix.player.AllPlaylistsPage owner;

    FtpServerClickListener(com.jaltenix.player.AllPlaylistsPage paramAllPlaylistsPage) {
        this.owner = paramAllPlaylistsPage;
    }

    @Override
    public final void onClick(View paramView) {
        // The sync library folder, with any missing parents, is created before the sync screen can
        // start.
        File myfile = new File(unnamed.AppConstants.syncLibraryDir);
        if (!myfile.exists()) {
            myfile.mkdirs();
        }

        Globals.setContext(this.owner.context.getApplicationContext());

        if (FTPServerService.getWifiIp() != null) {
            Intent ftpIntent = new Intent(this.owner.context, Synchronous.class);
            this.owner.context.startActivity(ftpIntent);
        } else {
           Toast.makeText(this.owner.context, "获取不到IP地址,请检查是否为wifi网络！"
                        , Toast.LENGTH_SHORT).show();
        }
    }
}

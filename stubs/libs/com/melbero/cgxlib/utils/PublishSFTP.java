/*
 * Stand-in for the vendor CGX game-streaming library's SFTP upload of the last session's statistics
 * files, which no registry serves. CGXSession only builds it (for the native side, which is absent):
 * it holds the server, the credentials and each local file with its remote destination.
 */
package com.melbero.cgxlib.utils;

public final class PublishSFTP {
    public final String server;
    public final int port;
    public final String user;
    public final String password;
    public final byte[] privateKey;
    public final String privateKeyPassword;
    public final String[] localFiles;
    public final String[] remoteDestPath;

    public PublishSFTP(String server, int port, String user, String password, String[] localFiles, String[] remoteDestPath) {
        this(server, port, user, password, null, null, localFiles, remoteDestPath);
    }

    public PublishSFTP(String server, int port, String user, byte[] privateKey, String privateKeyPassword, String[] localFiles, String[] remoteDestPath) {
        this(server, port, user, null, privateKey, privateKeyPassword, localFiles, remoteDestPath);
    }

    private PublishSFTP(String server, int port, String user, String password, byte[] privateKey, String privateKeyPassword, String[] localFiles, String[] remoteDestPath) {
        this.server = server;
        this.port = port;
        this.user = user;
        this.password = password;
        this.privateKey = privateKey;
        this.privateKeyPassword = privateKeyPassword;
        this.localFiles = localFiles;
        this.remoteDestPath = remoteDestPath;
    }
}

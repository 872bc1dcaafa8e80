/*
 * Plain mutable holder of a server id, username, password and url, each set on its own.
 */
package de.selnero.ucm.idc;

/**
 * Where and as whom DefaultRIDCClient connects to a Content Server.
 */
public class IdcServerDefinition {
    /**
     * Written by setServerId but read by no accessor in this class.
     */
    private String serverId;
    private String username;
    private String password;
    private String url;

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

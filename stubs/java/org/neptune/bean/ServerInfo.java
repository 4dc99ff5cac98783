// Stand-in for the Neptune SDK's server description: keeps the hosts and paths it is given.
package org.neptune.bean;

public final class ServerInfo {
    public final String registerHost;
    public final String host;
    public final String registerPath;
    public final String configPath;
    public final String filePath;

    public ServerInfo(String registerHost, String host, String registerPath, String configPath, String filePath) {
        this.registerHost = registerHost;
        this.host = host;
        this.registerPath = registerPath;
        this.configPath = configPath;
        this.filePath = filePath;
    }
}

package app.network;

public interface Plugin {

    String getType();

    Duration getHandler();
}

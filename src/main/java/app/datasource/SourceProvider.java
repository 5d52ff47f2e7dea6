/*
 * Contract for any object that can supply a Duration through getSource.
 */
package app.datasource;

import app.network.Duration;

public interface SourceProvider {
    Duration getSource();
}

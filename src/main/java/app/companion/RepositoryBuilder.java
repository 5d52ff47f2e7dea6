/*
 * Factory contract: build makes a Repository, alongside two boolean checks.
 */
package app.companion;

public interface RepositoryBuilder {
    Repository build();

    boolean isAvailable();

    boolean isSupported();
}

package androidx.media3.datasource;

/**
 * Factory that returns the placeholder data source for every request.
 */
public final class e0_2 implements DataSource.Factory {
    @Override // androidx.media3.datasource.DataSource.Factory
    public final DataSource createDataSource() {
        return PlaceholderDataSource.INSTANCE;
    }
}

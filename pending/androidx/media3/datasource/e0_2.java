package androidx.media3.datasource;

/**
 * Factory that returns PlaceholderDataSource.a() for every request.
 */
public final class e0_2 implements DataSource.Factory {
    @Override // androidx.media3.datasource.DataSource.Factory
    public final DataSource createDataSource() {
        return PlaceholderDataSource.a();
    }
}

package app.diamond

import app.feed10.HttpClientProvider
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The guest registration service's client. Each call names its full URL, so the base URL is only
 * a placeholder.
 */
object GuestRegistrationNetwork {
    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .client(HttpClientProvider.buildClient(false, false).build())
            .baseUrl("https://www.google.com/")
            .addConverterFactory(MoshiConverterFactory.create())
            .build()
    }

    val guestRegistrationApi: GuestRegistrationApi by lazy { ScreenProvidersInitializer(0)() as GuestRegistrationApi }
}

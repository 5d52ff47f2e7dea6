package app.auth.model

import auth.AuthProvider
import android.os.Parcel
import android.os.Parcelable

/**
 * Object holding data required to set up and style the authentication flow.
 *
 * @param appName the name of the app.
 * @param providers the list of [AuthProvider] enabled for the flow.
 * @param themeResId the theme resource for the flow.
 * @param logoResId a logo resource.
 * @param termsOfServiceUrl the Terms Of Service URL.
 * @param privacyPolicyUrl the Privacy Policy URL.
 * @param globalTosAndPpUrl a combined Terms Of Service & Privacy Policy URL.
 * @param tosAndPpIconResId a Terms Of Service & Privacy Policy icon resource.
 */
data class FlowParameters(
    val appName: String = "",
    val providers: List<AuthProvider> = emptyList(),
    val themeResId: Int = 0,
    val logoResId: Int = 0,
    val termsOfServiceUrl: String? = null,
    val privacyPolicyUrl: String? = null,
    val globalTosAndPpUrl: String? = null,
    val tosAndPpIconResId: Int = 0
) : Parcelable {
    /**
     * Null and empty URLs both count as absent. The three flags are computed once, when the object
     * is constructed.
     */
    val hasTermsOfService: Boolean = !termsOfServiceUrl.isNullOrEmpty()
    val hasPrivacyPolicy: Boolean = !privacyPolicyUrl.isNullOrEmpty()
    val hasGlobalTosAndPp: Boolean = !globalTosAndPpUrl.isNullOrEmpty()

    /**
     * Reads fields in exactly the order writeToParcel writes them. appName is never written as
     * null, so the !! holds for parcels produced by this class.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        List(parcel.readInt()) { AuthProvider.CREATOR.createFromParcel(parcel) },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )

    /**
     * The field order here must match the parcel constructor. Moving one write shifts every later
     * read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(appName)
        // Providers are written as a count followed by each provider's own data
        dest.writeInt(providers.size)
        for (provider in providers) {
            provider.writeToParcel(dest, flags)
        }
        dest.writeInt(themeResId)
        dest.writeInt(logoResId)
        dest.writeString(termsOfServiceUrl)
        dest.writeString(privacyPolicyUrl)
        dest.writeString(globalTosAndPpUrl)
        dest.writeInt(tosAndPpIconResId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion named CREATOR becomes the static field that Android looks up to recreate
     * Parcelables.
     */
    companion object CREATOR : Parcelable.Creator<FlowParameters> {
        override fun createFromParcel(parcel: Parcel): FlowParameters {
            return FlowParameters(parcel)
        }

        override fun newArray(size: Int): Array<FlowParameters?> {
            return arrayOfNulls(size)
        }
    }
}

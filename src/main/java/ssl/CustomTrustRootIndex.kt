/*
 * Finds the trusted root certificate that issued a given certificate by calling a reflected method
 * on an X509TrustManager and unwrapping the TrustAnchor it returns. Equality, hashing and the
 * string form all use the same two fields, the trust manager and the method, so two indexes built
 * from the same pair compare equal.
 */
package ssl

import okhttp3.internal.tls.TrustRootIndex
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate

import javax.net.ssl.X509TrustManager

class CustomTrustRootIndex(
    val trustManager: X509TrustManager,
    val findByIssuerAndSignatureMethod: Method
) : TrustRootIndex {

    override fun findByIssuerAndSignature(
        cert: X509Certificate
    ): X509Certificate? {
        try {
            // The method is invoked with the trust manager as its receiver and the certificate as
            // its only argument, and the result is cast to a nullable TrustAnchor.
            val trustAnchor = findByIssuerAndSignatureMethod.invoke(
                trustManager, cert
            ) as TrustAnchor?
            // null: no trust anchor for this issuer
            return trustAnchor?.trustedCert
        } catch (e: IllegalAccessException) {
            // Being unable to access the method is treated as impossible and surfaces as an
            // AssertionError, not as a missing issuer.
            throw AssertionError("unable to get issues and signature", e)
        } catch (e: InvocationTargetException) {
            // An exception thrown inside the invoked method is treated the same as finding no
            // anchor.
            return null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomTrustRootIndex) return false

        return trustManager == other.trustManager &&
                findByIssuerAndSignatureMethod == other.findByIssuerAndSignatureMethod
    }

    override fun hashCode(): Int {
        var result = trustManager.hashCode()
        result = 31 * result + findByIssuerAndSignatureMethod.hashCode()
        return result
    }

    override fun toString(): String =
        "CustomTrustRootIndex(trustManager=" + trustManager +
                ", findByIssuerAndSignatureMethod=" + findByIssuerAndSignatureMethod + ")"
}

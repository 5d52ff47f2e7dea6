/*
 * Provides an in-memory "AndroidKeyStore" security provider with a KeyStore and an AES
 * KeyGenerator that share one static map from alias to key. The generator must first be
 * initialised with a spec whose getKeystoreAlias and getKeySize methods are read reflectively.
 * Generating a key files it under that alias, and the KeyStore then returns, lists or deletes it
 * by alias. Nothing is persisted, so keys last only as long as the class stays loaded.
 */
package host;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the device's "AndroidKeyStore", which the host lacks: secret keys made by its AES
 * key generator are kept in memory under the alias that the key's spec names.
 */
public final class DeviceKeyStore extends Provider {
    /**
     * Static, so every provider, Generator and Store instance sees the same entries. A
     * ConcurrentHashMap also refuses a null alias, so put throws NullPointerException.
     */
    private static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    public DeviceKeyStore() {
        super("AndroidKeyStore", "1.0", "The device's key store, kept in memory");
        // newInstance builds each engine directly and ignores its parameter.
        putService(new Service(this, "KeyStore", "AndroidKeyStore", Store.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Store();
            }
        });
        putService(new Service(this, "KeyGenerator", "AES", Generator.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Generator();
            }
        });
    }

    public static final class Generator extends KeyGeneratorSpi {
        private String alias;
        /**
         * Used when the spec's getKeySize gives zero or less.
         */
        private int size = 256;

        @Override
        protected void engineInit(SecureRandom random) {
            // A key made without an alias could never be looked up again, so this form of init is
            // refused.
            throw new IllegalStateException("The key store's keys need a spec with their alias");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {
            // The spec's getters are looked up by name on its runtime class, so any object with
            // these two methods works. A missing method becomes an IllegalArgumentException.
            try {  // android.security.keystore.KeyGenParameterSpec, read by name: this class sits outside the sandbox
                alias = (String) spec.getClass().getMethod("getKeystoreAlias").invoke(spec);
                int wanted = (Integer) spec.getClass().getMethod("getKeySize").invoke(spec);
                // For example, a spec size of -1 keeps 256 bits, while 128 gives a 16-byte key.
                if (wanted > 0) size = wanted;
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            // Only the size changes; the alias keeps its earlier value, which is null if no spec
            // was given.
            size = keySize;
        }

        @Override
        protected SecretKey engineGenerateKey() {
            // The bit size becomes a byte count: 256 gives 32 random bytes. Generating again under
            // the same alias replaces the earlier key.
            byte[] bytes = new byte[size / 8];
            new SecureRandom().nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            KEYS.put(alias, key);
            return key;
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            // The password is ignored; an unknown alias gives null.
            return KEYS.get(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            // No creation time is stored, so a present alias reports the current time.
            return KEYS.containsKey(alias) ? new Date() : null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            KEYS.put(alias, key);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        /**
         * Does nothing, and neither does engineLoad, so KeyStore.load(null) succeeds and leaves
         * the map as it is.
         */
        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }
}

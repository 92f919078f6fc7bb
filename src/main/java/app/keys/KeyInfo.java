/*
 * Holds the status, numeric id, type string and prefix string of one key, with value semantics.
 * Two instances are equal only when all four fields match, and the hash code is built from the
 * same four fields, so it stays consistent with equals.
 */
package app.keys;

import java.util.Objects;

import com.google.crypto.tink.KeyStatus;

    public final class KeyInfo {
        
        public final KeyStatus status;
        
        public final int keyId;
        
        public final String keyType;
        
        public final String keyPrefix;

        public KeyInfo(KeyStatus status, int keyId, String keyType,
                       String keyPrefix) {
            this.status = status;
            this.keyId = keyId;
            this.keyType = keyType;
            this.keyPrefix = keyPrefix;
        }

        @Override
        public final boolean equals(Object o) {
            if (!(o instanceof KeyInfo)) {
                return false;
            }
            KeyInfo keyinfo = (KeyInfo) o;

            // status is compared by reference with ==, while keyType and keyPrefix are compared
            // with String.equals.
            if (this.status != keyinfo.status) {
                return false;
            }
            if (this.keyId != keyinfo.keyId) {
                return false;
            }
            // keyType on this instance must not be null here or equals throws
            // NullPointerException; a null on the other side just gives false. The same holds for
            // keyPrefix below.
            if (!this.keyType.equals(keyinfo.keyType)) {
                return false;
            }

            return this.keyPrefix.equals(keyinfo.keyPrefix);
        }

        @Override
        public final int hashCode() {
            // keyId is autoboxed for Objects.hash, which accepts null fields even though equals
            // does not.
            Object[] objArr = {this.status, this.keyId, this.keyType, this.keyPrefix};
            return Objects.hash(objArr);
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("(status=");
            builder.append(this.status);
            builder.append(", keyId=");
            builder.append(this.keyId);
            builder.append(", keyType='");
            builder.append(this.keyType);
            builder.append("', keyPrefix='");
            builder.append(this.keyPrefix);
            builder.append("')");
            return builder.toString();
        }

    }

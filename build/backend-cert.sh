#!/usr/bin/env bash
# Usage: backend-cert.sh <build directory> <java home>
# Makes the backend stand-in's TLS key for 127.0.0.1/localhost (backend.p12, for its wss:// sockets on port 443) and a trust
# store that holds the JDK's CAs plus that certificate (backend-trust.p12, which the test JVM is told to trust).
set -euo pipefail
T=$1; JH=$2; KT=$JH/bin/keytool
[ -f "$T/backend.p12" ] && [ -f "$T/backend-trust.p12" ] && exit 0
mkdir -p "$T"; rm -f "$T/backend.p12" "$T/backend-trust.p12" "$T/backend.crt"
"$KT" -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=127.0.0.1 \
  -ext SAN=ip:127.0.0.1,dns:localhost -keystore "$T/backend.p12" -storetype PKCS12 -storepass backend -keypass backend
"$KT" -exportcert -rfc -alias backend -keystore "$T/backend.p12" -storepass backend -file "$T/backend.crt"
"$KT" -importkeystore -noprompt -srckeystore "$JH/lib/security/cacerts" -srcstorepass changeit \
  -destkeystore "$T/backend-trust.p12" -deststoretype PKCS12 -deststorepass changeit >/dev/null 2>&1
"$KT" -importcert -noprompt -alias backend-stand-in -file "$T/backend.crt" -keystore "$T/backend-trust.p12" -storepass changeit

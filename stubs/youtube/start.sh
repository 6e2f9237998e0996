#!/usr/bin/env bash
# Starts the stand-in for the YouTube Data API and the thumbnail host (YouTubeStandIn.java) on
# 127.0.0.1:443 in the background, unless it already runs; first makes its self-signed certificate and
# the trust store that the tests' JVM uses (tls/, password standin) when they are missing. Port 443 needs root.
set -e
cd "$(dirname "$0")"
if [ ! -f tls/truststore.p12 ]; then
  mkdir -p tls
  keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=www.googleapis.com \
    -ext SAN=dns:www.googleapis.com,dns:img.youtube.com -storetype PKCS12 -keystore tls/server.p12 -storepass standin
  keytool -exportcert -alias standin -keystore tls/server.p12 -storepass standin -file tls/standin.cer
  keytool -importcert -noprompt -alias standin -file tls/standin.cer -storetype PKCS12 -keystore tls/truststore.p12 -storepass standin
fi
listening() { (echo > /dev/tcp/127.0.0.1/443) 2> /dev/null; }
listening && exit 0
nohup java YouTubeStandIn.java > tls/standin.log 2>&1 &
for i in $(seq 100); do listening && exit 0; sleep 0.2; done
echo "The stand-in server did not start; see stubs/youtube/tls/standin.log" >&2
exit 1

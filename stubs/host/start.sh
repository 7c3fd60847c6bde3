#!/bin/sh
# Starts the stand-in web host (not part of the app; see StandInHost.java) in the background.
# Makes under target/host/: a keystore whose self-signed certificate names every host served, its PEM
# (for curl --cacert), a truststore for the app's JVM, and a hosts file for -Djdk.net.hosts.file.
# Prints the JVM flags that point the app at it. "start.sh stop" stops a host started here.
set -e
cd "$(dirname "$0")/../.."
OUT=$PWD/target/host
PASS=changeit
HOSTS="www.instagram.com i.instagram.com instagram.com m.facebook.com www.facebook.com facebook.com
 www.tiktok.com vm.tiktok.com twdown.net downloads.example docs.example test.server.example app.server.example
 scontent.cdninstagram.com video.xx.fbcdn.net scontent.xx.fbcdn.net v16-webapp.tiktok.com video.twimg.com pbs.twimg.com"
mkdir -p "$OUT"
if [ -f "$OUT/host.pid" ]; then kill "$(cat "$OUT/host.pid")" 2>/dev/null && sleep 1 || true; rm -f "$OUT/host.pid"; fi
[ "$1" = stop ] && exit 0

rm -f "$OUT/host.p12" "$OUT/trust.p12" "$OUT/host.pem" "$OUT/hosts" "$OUT/host.log"
SAN=$(for h in $HOSTS; do printf 'dns:%s,' "$h"; done)ip:127.0.0.1
keytool -genkeypair -alias host -keyalg RSA -keysize 2048 -validity 30 -dname CN=stand-in-host -ext "SAN=$SAN" \
  -keystore "$OUT/host.p12" -storetype PKCS12 -storepass $PASS -keypass $PASS 2>/dev/null
keytool -exportcert -rfc -alias host -keystore "$OUT/host.p12" -storepass $PASS -file "$OUT/host.pem" 2>/dev/null
keytool -importcert -noprompt -alias host -file "$OUT/host.pem" -keystore "$OUT/trust.p12" -storetype PKCS12 -storepass $PASS 2>/dev/null
for h in $HOSTS; do echo "127.0.0.1 $h"; done > "$OUT/hosts"

nohup java -Djava.awt.headless=true stubs/host/StandInHost.java stubs/host/data "$OUT/host.p12" $PASS > "$OUT/host.log" 2>&1 &
echo $! > "$OUT/host.pid"
i=0
until grep -q listening "$OUT/host.log" 2>/dev/null; do
  i=$((i+1)); [ $i -gt 100 ] && { echo "stand-in host did not start, see $OUT/host.log" >&2; exit 1; }; sleep 0.2
done
echo "-Djdk.net.hosts.file=$OUT/hosts -Djavax.net.ssl.trustStore=$OUT/trust.p12 -Djavax.net.ssl.trustStorePassword=$PASS"

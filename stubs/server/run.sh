#!/usr/bin/env bash
# Runs a command with the JSON server stand-in up. Makes, once, a self-signed certificate for
# apps.example, a trust store and a hosts file under stubs/server/run/ (the JVM flags in pom.xml
# point the app there), starts JsonServer on 127.0.0.1:443, runs the command, then stops it.
# Usage: bash stubs/server/run.sh COMMAND...
set -u
here=$(cd "$(dirname "$0")" && pwd)
run=$here/run
mkdir -p "$run"
if [ ! -f "$run/trust.p12" ]; then
  keytool -genkeypair -alias apps -keyalg RSA -keysize 2048 -validity 3650 -dname CN=apps.example \
    -ext SAN=dns:apps.example -storetype PKCS12 -keystore "$run/server.p12" -storepass changeit || exit 1
  keytool -exportcert -alias apps -keystore "$run/server.p12" -storepass changeit -file "$run/server.cer" || exit 1
  keytool -importcert -noprompt -alias apps -file "$run/server.cer" -storetype PKCS12 \
    -keystore "$run/trust.p12" -storepass changeit || exit 1
fi
echo "127.0.0.1 apps.example" > "$run/hosts"
java "$here/JsonServer.java" "$here/data" "$run/server.p12" changeit &
pid=$!
trap 'kill $pid 2>/dev/null' EXIT
for _ in $(seq 100); do
  (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null && break
  kill -0 $pid 2>/dev/null || { echo "run.sh: the JSON server stand-in did not start"; exit 1; }
  sleep 0.2
done
"$@"

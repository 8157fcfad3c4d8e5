#!/usr/bin/env bash
# Starts the stand-in for the app's content and AI servers (Server.java beside this file) in the
# background on 127.0.0.1 (http on 80, https on 443), and returns once it answers. The server exits by
# itself after the given minutes (default 80). Writes under target/server/ of the project: a new
# certificate for the app's https hosts (keystore.p12), the truststore that the test JVM trusts
# (truststore.p12, password changeit; server.pem for curl), the hosts file naming this machine for the
# app's hosts (hosts), the log (server.log) and the process id (server.pid).
# Usage: stubs/server/start.sh [minutes]
set -euo pipefail
here="$(cd "$(dirname "$0")" && pwd)"
out="$(cd "$here/../.." && pwd)/target/server"
minutes="${1:-80}"
https_hosts="config.example config-mirror.example data-host.example json-mirror.example content.example storage.example
  fx-mirror.example frames.example backgrounds.example backgrounds-mirror.example patterns-mirror.example hair-segment.example"
http_hosts="data-host.example backgrounds.example patterns.example hairstyles.example hair-color.example"
mkdir -p "$out"

answers() {
  ( exec 3<>/dev/tcp/127.0.0.1/80 && printf 'GET /remoteconfig.json HTTP/1.0\r\nHost: 127.0.0.1\r\n\r\n' >&3 && head -1 <&3 | grep -q ' 200' ) 2>/dev/null
}

if [ -f "$out/server.pid" ] && kill -0 "$(cat "$out/server.pid")" 2>/dev/null && answers; then
  echo "stand-in server already running (pid $(cat "$out/server.pid"))"
  exit 0
fi

rm -f "$out/keystore.p12" "$out/truststore.p12" "$out/server.pem"
san="$(for h in $https_hosts; do printf 'dns:%s,' "$h"; done)ip:127.0.0.1"
keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3 -dname "CN=stand-in server" \
  -ext "SAN=$san" -keystore "$out/keystore.p12" -storetype PKCS12 -storepass changeit -keypass changeit 2>/dev/null
keytool -exportcert -rfc -alias server -keystore "$out/keystore.p12" -storepass changeit -file "$out/server.pem" 2>/dev/null
keytool -importcert -noprompt -alias server -file "$out/server.pem" -keystore "$out/truststore.p12" \
  -storetype PKCS12 -storepass changeit 2>/dev/null
echo "127.0.0.1 localhost $(hostname) $(echo $https_hosts $http_hosts | tr ' ' '\n' | sort -u | tr '\n' ' ')" > "$out/hosts"

nohup java -Djava.awt.headless=true "$here/Server.java" "$here/content" "$out/keystore.p12" changeit "$minutes" \
  > "$out/server.log" 2>&1 &
echo $! > "$out/server.pid"
for _ in $(seq 120); do
  if answers; then
    echo "stand-in server running (pid $(cat "$out/server.pid"), $minutes minutes, log $out/server.log)"
    exit 0
  fi
  if ! kill -0 "$(cat "$out/server.pid")" 2>/dev/null; then
    cat "$out/server.log" >&2
    exit 1
  fi
  sleep 0.5
done
echo "stand-in server did not answer; see $out/server.log" >&2
exit 1

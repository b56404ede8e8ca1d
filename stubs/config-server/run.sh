#!/usr/bin/env bash
# Stand-in for the app's online config server: run.sh CMD ARGS...
# Generates gen/ (hosts file, certificate, trust store), starts server.py on 127.0.0.1:443,
# runs CMD from the current directory, stops the server and exits with CMD's status.
set -euo pipefail
DIR="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
GEN="$DIR/gen"
mkdir -p "$GEN"
printf '127.0.0.1 localhost %s\n127.0.0.1 config.example\n' "$(hostname)" > "$GEN/hosts"

# (Re)make the certificate when missing or older than a day.
if [ ! -s "$GEN/server.crt" ] || [ ! -s "$GEN/truststore.p12" ] || [ -n "$(find "$GEN/server.crt" -mmin +1440)" ]; then
    openssl req -x509 -newkey rsa:2048 -nodes -days 2 -keyout "$GEN/server.key" -out "$GEN/server.crt" \
        -subj "/CN=config.example" -addext "subjectAltName=DNS:config.example" 2>/dev/null
    rm -f "$GEN/truststore.p12"
    keytool -importcert -noprompt -alias config-example -file "$GEN/server.crt" \
        -keystore "$GEN/truststore.p12" -storetype PKCS12 -storepass changeit >/dev/null 2>&1
fi

python3 "$DIR/server.py" &
SERVER_PID=$!
trap 'kill "$SERVER_PID" 2>/dev/null; wait "$SERVER_PID" 2>/dev/null || true' EXIT

for _ in $(seq 100); do
    if ! kill -0 "$SERVER_PID" 2>/dev/null; then echo "config server failed to start" >&2; exit 1; fi
    if (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null; then break; fi
    sleep 0.1
done
(exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null || { echo "config server did not answer on 127.0.0.1:443" >&2; exit 1; }

set +e
"$@"
STATUS=$?
exit $STATUS

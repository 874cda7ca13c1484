#!/usr/bin/env bash
# Starts the app as README says: the stand-in server on loopback, then MainActivity under Robolectric
# (optionally with a deep-link URI), printing the texts on screen and writing target/screen.png.
set -euo pipefail
cd "$(dirname "$0")"
port=${PORT:-8089}
python3 stubs/server/tarot_server.py --port "$port" > /dev/null &
server=$!
trap 'kill $server' EXIT
mvn -B -q test -Dtest=Start -Dstart.exclude=none \
  -Dtarot.server="http://127.0.0.1:$port" -Dstart.uri="${1:-}" -Dstart.png="$PWD/target/screen.png"

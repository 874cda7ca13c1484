#!/usr/bin/env bash
# Starts the app as README says: the stand-in server on loopback, then MainActivity under Robolectric.
# Usage: ./start.sh [deep-link URI] [texts to tap, comma-separated]. Prints the texts on screen and
# writes target/screen.png.
set -euo pipefail
cd "$(dirname "$0")"
port=${PORT:-8089}
python3 stubs/server/tarot_server.py --port "$port" > /dev/null &
server=$!
trap 'kill $server' EXIT
mkdir -p target
mvn -B -q test -Dtest=Start -Dstart.exclude=none -Dtarot.server="http://127.0.0.1:$port" \
  -Dstart.uri="${1:-}" -Dstart.tap="${2:-}" -Dstart.png="$PWD/target/screen.png"

#!/usr/bin/env bash
# Stops what stubs/start.sh started.
cd "$(dirname "$0")/run" 2> /dev/null || exit 0
[ -f pids ] && kill $(cat pids) 2> /dev/null
rm -f pids
exit 0

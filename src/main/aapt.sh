#!/usr/bin/env bash
# The build's aapt step: packages the manifest and src/main/res into target/app.ap_.
# Usage: bash src/main/aapt.sh ANDROID_ALL_JAR MONITOR_AAR
# It also takes classes.jar out of androidx.test:monitor's AAR, which Maven leaves off the test class path.
set -eu
mkdir -p target/monitor
(cd target/monitor && jar xf "$2" classes.jar)
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -I "$1" -F target/app.ap_

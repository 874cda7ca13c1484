#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes into the class folder, resources for aapt2), then links the
# app's and the libraries' resources into one resource APK and generates R for every package.
set -euo pipefail
out=${1:-target}
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/aar-x" "$out/classes" "$out/res-flat" "$out/generated-sources/r" "$out/test-config"
links=() extra=()
for aar in "$out"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/aar-x/$name"
  [ -d "$dir" ] || unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out/classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f "$out/res-flat/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$out/res-flat/$name.zip"
    links+=(-R "$out/res-flat/$name.zip")
  fi
  extra+=(--extra-packages "$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
rm -f "$out/res-flat/app.zip"
aapt2 compile --dir src/main/res -o "$out/res-flat/app.zip"
aapt2 link -I "$fw" --manifest src/main/AndroidManifest.xml --auto-add-overlay "${links[@]}" \
  -R "$out/res-flat/app.zip" "${extra[@]}" --non-final-ids --java "$out/generated-sources/r" \
  --stable-ids src/main/stable-ids.txt -o "$out/resources.ap_"
abs=$(cd "$out" && pwd)
mkdir -p "$out/test-config/com/android/tools"
cat > "$out/test-config/com/android/tools/test_config.properties" <<EOT
android_resource_apk=$abs/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=tirada.tarot.tarotmarsella
EOT
